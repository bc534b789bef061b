/*
 * One listener can serve many views, because ClickHandler supplies the id that tells them apart.
 */
package app.callback;

/**
 * Receives the clicks of a binding's views; sourceId tells which view's ClickHandler fired.
 */
public interface ClickListener {
    void onClick(int sourceId);
}
