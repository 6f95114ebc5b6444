// Stand-in replacement for the zxing helper library's Callback (not served here); written from
// the app's calls.
package google.zxing.activity;

/** Receives one result. */
public interface Callback<T> {
    void onEvent(T t);
}
