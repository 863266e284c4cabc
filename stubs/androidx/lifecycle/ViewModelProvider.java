// Stand-in for the AndroidX ViewModelProvider, written for this project: only its Factory is used.
package androidx.lifecycle;

public class ViewModelProvider {
    public interface Factory {
        <T extends ViewModel> T create(Class<T> modelClass);
    }
}
