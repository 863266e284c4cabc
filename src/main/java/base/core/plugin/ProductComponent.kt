package base.core.plugin

import kotlin.reflect.KClass

/** A plug-in's component and the type it is looked up by. */
class ProductComponent(val type: KClass<*>, val component: Any)
