package app.radar.layer;

/**
 * Listener the radar source picker is given; the picked source is applied to the web view that
 * RadarViewHolder holds.
 */
public interface RadarDialogListener {
}
