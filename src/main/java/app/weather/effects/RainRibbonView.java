/*
 * Draws a jagged white ribbon with one side branch that flashes once per loop and fades out with a
 * bounce. onLayout stores the size, and rebuildPaths fills random coordinates that buildRibbon
 * turns into two closed paths. drawFrame paints them during a short window, then rebuilds them on
 * the first frame after it so each flash has a new shape.
 */
package app.weather.effects;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.TypedValue;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;

import java.util.Random;

public final class RainRibbonView extends LoopAnimView {
    public final float[] xCoords = new float[75];
    public final float[] yCoords = new float[75];

    /**
     * Set while the ribbon is shown and cleared by the first frame after that window, so the paths
     * are rebuilt once per flash.
     */
    public boolean pendingRedraw = false;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float width;
    public float height;

    public final float spreadDp;

    public final BounceInterpolator bounceInterpolator = new BounceInterpolator();

    public final float[] branchXCoords = new float[37];
    public final float[] branchYCoords = new float[37];
    public final Path mainPath = new Path();
    public final Path branchPath = new Path();

    public RainRibbonView(Context context) {
        super(20000, new LinearInterpolator());
        spreadDp = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                2.0f,
                context.getResources().getDisplayMetrics()
        );

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        9.0f,
                        context.getResources().getDisplayMetrics()
                ),
                0,
                0,
                Color.WHITE
        );
    }

    /**
     * Goes down the right edge and back up the left, each point offset by half its thickness,
     * giving a closed ribbon around the points; yCoords must be at least as long as xCoords.
     */
    public static void buildRibbon(Path outPath, float[] xCoords, float[] yCoords, float spread) {

        final int xCoordsLength = xCoords.length;

        outPath.reset();

        outPath.moveTo(xCoords[0], yCoords[0]);

        for (int i = 0; i < xCoordsLength; i++) {
            float x = xCoords[i];
            // Thickness tapers from about one spread to half: with 75 points, i = 0 gives 75/74/2
            // + 0.5 ≈ 1.007 and i = 74 gives 1/74/2 + 0.5 ≈ 0.507.
            float width = ((xCoordsLength - (float) i) / (xCoordsLength - 1.0f) / 2.0f) + 0.5f;
            outPath.lineTo(x + width * spread / 2.0f, yCoords[i]);
        }

        for (int i = xCoordsLength - 1; i >= 0; i--) {
            float x = xCoords[i];
            float width = ((xCoordsLength - (float) i) / (xCoordsLength - 1.0f) / 2.0f) + 0.5f;
            outPath.lineTo(x - width * spread / 2.0f, yCoords[i]);
        }

        outPath.close();
    }

    @Override
    public void drawFrame(Canvas canvas, float progress, float alpha) {
        // only visible while progress is between 0.5 and 0.55
        final float appearanceProgress = (progress * 20) - 10;
        if (appearanceProgress > 0 && appearanceProgress < 1.0f) {
            final float eased = bounceInterpolator.getInterpolation(appearanceProgress);
            // The bounce climbs from 0 to 1 with rebounds, so opacity falls from full to zero with
            // flickers along the way.
            final float combinedAlpha = (1.0f - eased) * alpha;
            final Paint p = this.paint;
            p.setAlpha(((int) (combinedAlpha * 255.0f)));
            canvas.drawPath(mainPath, p);
            canvas.drawPath(branchPath, p);
            pendingRedraw = true;
        } else if (pendingRedraw) {
            pendingRedraw = false;
            rebuildPaths();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (changed) {
            width = right - left;
            height = bottom - top;
            rebuildPaths();
        }
    }

    public void rebuildPaths() {
        final Random random = new Random();

        final float initialRandomX = random.nextFloat();
        final float width = this.width;
        xCoords[0] = ((width / 2.0f) + ((initialRandomX * width) / 4.0f));
        for (int i = 1; i < 75; i++) {
            final float rand = random.nextFloat();
            // k spans [-0.5, 0.5) but averages -1/6, since rand squared averages 1/3, so the line
            // drifts left by up to width/60 per step, 18 px on a 1080 px view.
            final float k = (rand * rand) - 0.5f;
            xCoords[i] = (k * this.width / 30.0f) + xCoords[i - 1];

        }
        // yCoords[0] keeps its initial 0; point i sits i% of the height down, so the ribbon ends
        // at 74% of the height.
        for (int i = 1; i < 75; i++) {
            this.yCoords[i] = (this.height * i) / 100.0f;
        }

        branchXCoords[0] = xCoords[18];
        this.branchYCoords[0] = yCoords[18];
        for (int i = 1; i < 37; i++) {
            final float rand = random.nextFloat();
            // The branch leaves main point 18 and uses 0.5 minus rand squared, so it drifts right;
            // its 37 points end 54% of the height down.
            branchXCoords[i] = ((0.5f - (rand * rand)) * this.width / 30.0f) + this.branchXCoords[i - 1];
            this.branchYCoords[i] = (this.height * i) / 100.0f + this.branchYCoords[0];
        }

        buildRibbon(mainPath, xCoords, yCoords, spreadDp);
        buildRibbon(branchPath, branchXCoords, branchYCoords, spreadDp);
    }
}
