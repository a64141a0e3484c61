/*
 * Adapts an Animatable drawable to the start and stop hooks of ClickListenerAdapter, with the kind
 * code given at construction deciding how each call reaches the drawable.
 */
package drawable;

import android.graphics.drawable.Animatable;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import app.weather.convert.ClickListenerAdapter;

public final class AnimatableDrawableState extends ClickListenerAdapter {
	public final Animatable drawable;
	public final int kind;
	
	public AnimatableDrawableState(Animatable drawable, int kind) {
		this.kind = kind;
		
		this.drawable = drawable;
	}
	
	@Override
	public final void start() {
		// Kind 0 drives the drawable through Animatable. Any other kind requires an AnimatedVectorDrawableCompat,
		// or the cast throws ClassCastException.
		switch (this.kind) {
			case 0:
				this.drawable.start();
				return;
			default:
				AnimatedVectorDrawableCompat vectorDrawable = (AnimatedVectorDrawableCompat) this.drawable;
				vectorDrawable.start();
			
		}
	}
	
	@Override
	public final void stop() {
		// Mirrors start(), using the same kind code and the same path, so a drawable started
		// through the cast is also stopped through it.
		switch (this.kind) {
			case 0:
				this.drawable.stop();
				return;
			default:
				AnimatedVectorDrawableCompat vectorDrawable = (AnimatedVectorDrawableCompat) this.drawable;
				vectorDrawable.stop();
			
		}
	}
}
