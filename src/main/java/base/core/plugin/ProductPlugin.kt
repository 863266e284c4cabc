package base.core.plugin

/** A plug-in of the product: its name, its version and the components it gives. */
interface ProductPlugin {
    val name: String
    val version: String

    fun getComponents(): Array<ProductComponent>
}
