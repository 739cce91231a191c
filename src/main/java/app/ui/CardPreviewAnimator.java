/*
 * Loads an image from a URI into the dialog's preview ImageView, puts it in a lowered, shrunken,
 * transparent starting pose, then animates it to full opacity, rest position and full scale over
 * 520 ms with the shared curve below. On API 31 and up, a separate ValueAnimator runs from 14 to 0
 * over the same 520 ms and feeds an AnimatorUpdateHandler bound to the image. When the view
 * animation ends, a PreviewTask is run with the actions layout, the dialog view, the host fragment
 * and the URI.
 */
package app.ui;

import androidx.fragment.app.Fragment;

import android.animation.ValueAnimator;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;

import com.zentevo.analytics.R;

public abstract class CardPreviewAnimator {

    /**
     * Both control points have y = 1, so progress climbs steeply at first and settles gently
     * toward the end.
     */
    public static final PathInterpolator interpolator =
            new PathInterpolator(0.22f, 1.00f, 0.36f, 1.00f);

    public static void showPreview(
            Fragment host,
            View dialogView,
            Uri cardUri) {

        ImageView     ivCardPreview = dialogView.findViewById(R.id.ivCardPreview);
        View          layoutActions = dialogView.findViewById(R.id.layoutPreviewActions);
        // Converts dp to pixels for the start offset, so the lift looks the same on every screen.
        float density       = host.getResources().getDisplayMetrics().density;

        // Carga la imagen y prepara el estado inicial para la animación
        ivCardPreview.setImageURI(cardUri);
        ivCardPreview.setVisibility(View.VISIBLE);
        ivCardPreview.setAlpha(0f);
        // Starts 30 dp below its resting place; at density 2.75 that is 82.5 px.
        ivCardPreview.setTranslationY(30f * density);
        ivCardPreview.setScaleX(0.92f);
        ivCardPreview.setScaleY(0.92f);

        // Desenfoque que se desvanece de 14 a 0 (solo API 31+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Uses the same 520 ms as the view animation so both start and finish together.
            ValueAnimator blurAnim = ValueAnimator.ofFloat(14f, 0f);
            blurAnim.setDuration(520);
            blurAnim.addUpdateListener(
                    new app.ui.actions.AnimatorUpdateHandler(4,ivCardPreview));
            blurAnim.start();
        }

        // Aparición con desaceleración suave
        ivCardPreview.animate()
                .alpha(1f)
                .translationY(0f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(520)
                .setInterpolator(interpolator)
                .withEndAction(
                        new preview.PreviewTask(layoutActions, dialogView, host, cardUri, 1))
                .start();
    }
}
