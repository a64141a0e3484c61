/*
 * Callback that receives the LayerItem a user picked from a list.
 */
package app.radar.layer;

public interface LayerClickListener {

    void onLayerPicked(LayerItem item);
}
