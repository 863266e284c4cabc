// Stand-in for the AndroidX ViewModel, written for this project.
package androidx.lifecycle;

public abstract class ViewModel {
}
