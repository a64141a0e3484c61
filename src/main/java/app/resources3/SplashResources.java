/*
 * Exposes the splash background drawable id as one shared constant.
 */
package app.resources3;

import app.resources.DrawableIds;

public abstract class SplashResources {
	
	public static final int splashBackground = DrawableIds.drawable_splash_background;
	
	
}
