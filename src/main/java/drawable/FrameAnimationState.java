/*
 * Plays an AnimationDrawable's frames by animating its currentIndex property with an
 * ObjectAnimator. The animator's duration is the sum of all frame durations, and its
 * FrameInterpolator is given each frame's duration in playing order. reverse, start and stop are
 * passed on to that animator, and oneShot reports the flag given at construction.
 */
package drawable;

import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;

import animation.AnimatorOptions;
import app.weather.convert.ClickListenerAdapter;

public final class FrameAnimationState extends ClickListenerAdapter {
	public final boolean oneShot;
	public final ObjectAnimator animator;
	
	public FrameAnimationState(AnimationDrawable drawable, boolean reversed, boolean oneShot) {
		int fromFrame;
		int numberOfFrames = drawable.getNumberOfFrames();
		if (reversed) {
			fromFrame = numberOfFrames - 1;
		} else {
			fromFrame = 0;
		}
		// Reversed playback runs from the last frame to frame 0, so 5 frames animate the index
		// from 4 to 0.
		int toFrame = reversed ? 0 : numberOfFrames - 1;
		FrameInterpolator animationLinearInterpolator = new FrameInterpolator();
		int frameCount = drawable.getNumberOfFrames();
		animationLinearInterpolator.frameCount = frameCount;
		int[] frameTimes = animationLinearInterpolator.frameTimes;
		// The interpolator's array is reused when it is long enough and replaced otherwise.
		if (frameTimes == null || frameTimes.length < frameCount) {
			animationLinearInterpolator.frameTimes = new int[frameCount];
		}
		int[] durations = animationLinearInterpolator.frameTimes;
		int totalDuration = 0;
		for (int i = 0; i < frameCount; i++) {
			// When reversed, durations are read from the end so that durations[i] belongs to the
			// i-th frame played; with 3 frames, i=0 reads frame 2.
			int duration = drawable.getDuration(reversed ? (frameCount - i) - 1 : i);
			durations[i] = duration;
			totalDuration += duration;
		}
		animationLinearInterpolator.totalDuration = totalDuration;
		ObjectAnimator animator = ObjectAnimator.ofInt(drawable, "currentIndex", new int[]{fromFrame, toFrame});
		AnimatorOptions.apply(animator, true);
		animator.setDuration((long) animationLinearInterpolator.totalDuration);
		animator.setInterpolator(animationLinearInterpolator);
		this.oneShot = oneShot;
		this.animator = animator;
	}
	
	@Override
	public final boolean oneShot() {
		return this.oneShot;
	}
	
	@Override
	public final void reverse() {
		this.animator.reverse();
	}
	
	@Override
	public final void start() {
		this.animator.start();
	}
	
	@Override
	public final void stop() {
		this.animator.cancel();
	}
}
