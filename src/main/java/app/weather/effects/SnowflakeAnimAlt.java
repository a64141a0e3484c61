/*
 * SnowflakeAnim subclass whose constructor passes the context and scale through unchanged.
 */
package app.weather.effects;

import android.content.Context;

public final class SnowflakeAnimAlt extends SnowflakeAnim {

    public SnowflakeAnimAlt(Context ctx, float pixels) {
        super(ctx, pixels);
    }
}
