/*
 * Draws a fixed 1080×1920 share image from ShareCardData onto a bitmap, saves it as a PNG in the
 * app cache, and returns a FileProvider content URI for it. renderShareCard paints back to front:
 * gradient background, two faint glow circles, an icon from three static paths, the app name, a
 * headline value shrunk to fit, its label, an optional rounded card with one row per stat, an
 * optional trend pill, and two footer lines. A running y cursor places the variable-height
 * sections so each starts below the previous one. createTextPaint and alphaColor supply the paints
 * and translucent whites.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.zentevo.analytics.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

/** Dibuja la tarjeta de estadísticas para compartir y la guarda en la caché. */
public abstract class ShareCardRenderer {

    /**
     * Dark end stops of the three-stop background gradient; the middle stop comes from the
     * accent_purple resource.
     */
    private static final int GRADIENT_TOP = 0xFF1F1147;
    private static final int GRADIENT_BOT = 0xFF140D2E;

    // =========================================================================
    // Canvas Renderer
    // =========================================================================

    public static Uri renderShareCard(Context context, ShareCardData data) {
        // Must be non-null, since isEmpty and size are called on it below.
        ArrayList<StatEntry> stats = data.stats;

        // A fixed 9:16 size in pixels, independent of screen density; every coordinate below is an
        // absolute pixel in this space.
        int width = 1080;
        int height = 1920;

        // ARGB_8888 uses 4 bytes per pixel, about 8.3 MB at this size, released by recycle() after
        // saving.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint bgPaint = new Paint();
        // The gradient runs diagonally from the top-left corner to (756, 1920), with accent_purple
        // at the midpoint. CLAMP holds the end colours beyond that line.
        bgPaint.setShader(
                new LinearGradient(
                        0f,
                        0f,
                        width * 0.7f,
                        height,
                        new int[]{GRADIENT_TOP, context.getColor(R.color.accent_purple), GRADIENT_BOT},
                        new float[]{0f, 0.5f, 1f},
                        Shader.TileMode.CLAMP));
        canvas.drawRect(0f, 0f, width, height, bgPaint);

        // An alpha of 0x1A is about 10% white, fading to fully transparent at the radius. The same
        // paint is reused with a new shader for the second circle.
        Paint glowPaint = new Paint();
        glowPaint.setShader(
                new RadialGradient(
                        860f,
                        380f,
                        340f,
                        0x1AFFFFFF,
                        0x00FFFFFF,
                        Shader.TileMode.CLAMP));
        canvas.drawCircle(860f, 380f, 340f, glowPaint);

        glowPaint.setShader(
                new RadialGradient(
                        180f,
                        1500f,
                        300f,
                        0x1AFFFFFF,
                        0x00FFFFFF,
                        Shader.TileMode.CLAMP));
        canvas.drawCircle(180f, 1500f, 300f, glowPaint);

        // Anti-aliased white stroke at alpha 230 of 255, about 90%, with rounded caps and joins.
        var iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        iconPaint.setStyle(Paint.Style.STROKE);
        iconPaint.setStrokeWidth(5f);
        iconPaint.setStrokeCap(Paint.Cap.ROUND);
        iconPaint.setStrokeJoin(Paint.Join.ROUND);
        iconPaint.setColor(Color.WHITE);
        iconPaint.setAlpha(230);

        // save/restore limits the translate and scale to the icon paths, so the text below uses
        // plain canvas coordinates.
        canvas.save();

        // The path points span about x 26–82 and y 21–87. Scaled by 1.5 from origin (505, 300),
        // the icon covers about x 544–628 and y 332–431. The 5 px stroke also scales, to 7.5 px.
        canvas.translate(505f, 300f);
        canvas.scale(1.5f, 1.5f);

        canvas.drawPath(BADGE_PATH, iconPaint);
        canvas.drawPath(TREND_PATH, iconPaint);
        canvas.drawPath(ARROW_PATH, iconPaint);
        canvas.restore();

        // Locale.ROOT makes uppercasing give the same result whatever the device locale.
        String brandText =
                context.getString(R.string.app_name).toUpperCase(Locale.ROOT);
        // Letter spacing is in ems, so 6f / 32f at 32 px text is 6 px between letters.
        Paint brandPaint =
                createTextPaint(
                        32f,
                        6f / 32f,
                        alphaColor(0.85f),
                        true,
                        Paint.Align.CENTER);

        canvas.drawText(brandText, width / 2f, 540f, brandPaint);

        String primaryValue = data.primaryValue;
        float primaryMaxWidth = 900f;
        Paint numPaint =
                createTextPaint(
                        260f,
                        0f,
                        Color.WHITE,
                        true,
                        Paint.Align.CENTER);

        float numSize = 260f;
        // Shrinks the text in 10 px steps until it fits 900 px or the size reaches 80 px. Width
        // scales roughly with size, so a value 1,100 px wide at 260 fits at 210. At 80 px the loop
        // stops even if the text is still wider.
        while (numPaint.measureText(primaryValue) > primaryMaxWidth && numSize > 80f) {
            numSize -= 10f;
            numPaint.setTextSize(numSize);
        }

        // A fresh paint at the final size draws the value; numPaint was only used for measuring.
        canvas.drawText(
                primaryValue,
                width / 2f,
                840f,
                createTextPaint(
                        numSize,
                        0f,
                        Color.WHITE,
                        true,
                        Paint.Align.CENTER));

        String label = data.primaryLabel.toUpperCase(Locale.ROOT);
        Paint labelPaint =
                createTextPaint(
                        46f,
                        4f / 46f,
                        alphaColor(0.85f),
                        true,
                        Paint.Align.CENTER);
        canvas.drawText(label, width / 2f, 920f, labelPaint);

        // Running y cursor: each optional section starts from it and moves it past its own bottom.
        float currentY = 1030f;

        if (!stats.isEmpty()) {
            float cardListPadding = 30f;
            float rowHeight = 100f;
            // Card height is rows × 100 + 60, so three stats give 360 px, spanning y 1030 to 1390.
            float cardListHeight = stats.size() * rowHeight + (cardListPadding * 2);

            float cardL = 140f;
            float cardR = 940f;

            RectF cardRect = new RectF(cardL, currentY, cardR, currentY + cardListHeight);

            Paint cardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            cardPaint.setColor(0x1FFFFFFF);
            canvas.drawRoundRect(cardRect, 48f, 48f, cardPaint);

            for (int i = 0; i < stats.size(); i++) {
                // Row i starts at 1030 + 30 + 100i. Baselines sit 16 px below the row centre for
                // the label and 20 px for the larger value, placing the glyph bodies near the
                // centre.
                float rowTop = currentY + cardListPadding + i * rowHeight;
                float centerY = rowTop + rowHeight / 2f;

                StatEntry s = stats.get(i);

                Paint statLabelPaint =
                        createTextPaint(
                                42f,
                                0f,
                                alphaColor(0.85f),
                                false,
                                Paint.Align.LEFT);
                canvas.drawText(s.label, cardL + 60f, centerY + 16f, statLabelPaint);

                Paint statValPaint =
                        createTextPaint(
                                54f,
                                0f,
                                s.color,
                                true,
                                Paint.Align.RIGHT);
                canvas.drawText(s.value, cardR - 60f, centerY + 20f, statValPaint);

                // Dividers go only between rows, so n rows get n − 1 lines, each at a row's bottom
                // edge.
                if (i < stats.size() - 1) {
                    Paint divPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    divPaint.setColor(alphaColor(0.12f));
                    divPaint.setStrokeWidth(2f);
                    float divY = rowTop + rowHeight;
                    canvas.drawLine(cardL + 60f, divY, cardR - 60f, divY, divPaint);
                }
            }

            currentY = cardRect.bottom;
        }

        String trendText = data.trendText;
        // Null, empty or whitespace-only trend text skips the pill and leaves the cursor where it
        // was.
        if (trendText != null && !trendText.isBlank()) {
            currentY += 40f;

            Paint trendPaint =
                    createTextPaint(
                            32f,
                            0f,
                            context.getColor(R.color.accent_purple),
                            true,
                            Paint.Align.CENTER);
            float pillTextH = 80f;

            // Pill width is the text width plus 120 px of padding, with a minimum of 320: text
            // measuring 150 px gives 270, which is raised to 320.
            float trendW = trendPaint.measureText(trendText) + 120f;
            if (trendW < 320f) trendW = 320f;

            // trendL and trendR are symmetric around x = 540, so the pill is centred.
            float trendL = (width - trendW) / 2f;
            float trendR = width / 2f + trendW / 2f;

            RectF trendRect = new RectF(trendL, currentY, trendR, currentY + pillTextH);

            Paint pillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            pillPaint.setColor(alphaColor(0.9f));
            // A corner radius of half the 80 px height makes the ends fully round.
            canvas.drawRoundRect(trendRect, pillTextH / 2f, pillTextH / 2f, pillPaint);

            canvas.drawText(trendText, width / 2f, currentY + 53f, trendPaint);

            currentY = trendRect.bottom + 80f;
        }

        // The footer never starts above y 1500 (0.78125 × 1920); only taller content pushes it
        // lower. Card ending at 1390, no trend: max(1470, 1500) = 1500. With eight or more stats
        // and no trend, the second footer's baseline falls below 1920 and is not seen.
        currentY = Math.max(currentY + 80f, height * 0.78125f);

        String footer1 =
                context.getString(R.string.share_card_footer_line1);
        Paint f1Paint =
                createTextPaint(
                        26f,
                        0f,
                        alphaColor(0.6f),
                        false,
                        Paint.Align.CENTER);
        canvas.drawText(footer1, width / 2f, currentY, f1Paint);

        String footer2 =
                context.getString(R.string.share_card_footer_line2);
        Paint f2Paint =
                createTextPaint(
                        26f,
                        0f,
                        alphaColor(0.6f),
                        false,
                        Paint.Align.CENTER);
        canvas.drawText(footer2, width / 2f, currentY + 40f, f2Paint);

        // An existing directory is fine here. The fixed file name means each render overwrites the
        // previous card.
        File dir = new File(context.getCacheDir(), "share_cards");
        dir.mkdirs();
        final var file = new File(dir, "stats_card.png");

        // PNG is lossless, so the quality value of 100 is ignored.
        try (var out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // The IOException leaves the method unchecked, so the signature declares nothing but
            // callers can still receive it.
            throw sneakyThrow(e);
        }

        // Recycled only after compress has finished writing; the bitmap must not be used after
        // this.
        bitmap.recycle();

        // The authority is the package name plus ".fileprovider". The manifest's provider must
        // match it and its paths must cover the cache share_cards directory; otherwise
        // getUriForFile throws IllegalArgumentException.
        final var uri =
                FileProvider.getUriForFile(
                        context,
                        context.getPackageName() + ".fileprovider",
                        file);

        return uri;
    }

    /**
     * Returns a new anti-aliased paint on each call, with letter spacing given in ems of the text
     * size.
     */
    public static Paint createTextPaint(
            float size, float letterSpacingEm, int color, boolean bold, Paint.Align align) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextSize(size);
        p.setTextAlign(align);
        p.setColor(color);
        p.setLetterSpacing(letterSpacingEm);
        p.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        return p;
    }

    public static int alphaColor(float alpha) {
        // Translucent white, with alpha truncated to an int: 0.85 gives 216 of 255, and 0.6 gives
        // 153.
        return Color.argb((int) (alpha * 255), 255, 255, 255);
    }

    // Relanza una excepción comprobada sin declararla en la firma
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at runtime and the original exception
        // propagates unchanged. The RuntimeException return type exists only so callers can write
        // throw.
        throw (T) thrown;
    }

    /**
     * Icon outlines in a small local coordinate space, built once when the class loads and drawn
     * stroke-only with the same paint.
     */
    public static final Path BADGE_PATH;
    public static final Path TREND_PATH;
    public static final Path ARROW_PATH;

    static {
        // A closed outline symmetric about x = 54, running from the top point (54, 21) down to
        // (54, 87).
        var badge = new Path();
        badge.moveTo(54.0F, 21.0F);
        badge.cubicTo(54.0F, 21.0F, 74.0F, 29.0F, 82.0F, 33.0F);
        badge.cubicTo(82.0F, 55.0F, 79.0F, 77.0F, 54.0F, 87.0F);
        badge.cubicTo(29.0F, 77.0F, 26.0F, 55.0F, 26.0F, 33.0F);
        badge.cubicTo(34.0F, 29.0F, 54.0F, 21.0F, 54.0F, 21.0F);
        badge.close();
        BADGE_PATH = badge;

        // An open line rising left to right and ending at (70.5, 44). The arrow path draws the two
        // arms of a corner there: left to x 61.5 and down to y 53.
        var trend = new Path();
        trend.moveTo(37.5F, 62.0F);
        trend.lineTo(48.8F, 50.8F);
        trend.lineTo(56.3F, 58.3F);
        trend.lineTo(70.5F, 44.0F);
        TREND_PATH = trend;

        var arrow = new Path();
        arrow.moveTo(61.5F, 44.0F);
        arrow.lineTo(70.5F, 44.0F);
        arrow.lineTo(70.5F, 53.0F);
        ARROW_PATH = arrow;
    }
}
