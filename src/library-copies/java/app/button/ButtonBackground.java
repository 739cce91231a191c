/*
 * Builds and maintains a MaterialButton's background as a RippleDrawable. Its content is an
 * InsetDrawable around a two-layer LayerDrawable, with a surface shape under the main shape, and
 * it has its own mask shape. updateBackground turns the public styling fields into a fresh
 * drawable tree and installs it. getShapeDrawable and getStrokeDrawable reach back into that tree,
 * so they return null until the first rebuild. setShapeAppearance and updateColors only push field
 * values into existing drawables.
 */
package app.button;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import app.ripple.RippleColors;
import app.util.DrawableState;
import app.util.ShapeHolder;
import app.util.ShapeModel;
import app.util.StyledShapeDrawable;
import app.view.ViewHelper;

import com.zentevo.analytics.R;
import com.google.android.material.button.MaterialButton;

import java.util.WeakHashMap;

import work.AvatarHelper;

public final class ButtonBackground {
    /**
     * Shape given to every drawable built in updateBackground; setShapeAppearance also pushes it
     * into the live tree.
     */
    public ShapeModel shapeAppearance;
    public ColorStateList tint;
    public PorterDuff.Mode tintMode;
    public ColorStateList strokeColor;
    public int strokeWidth;
    public final MaterialButton button;
    public int rippleAlpha;
    public ColorStateList rippleColor;
    public StyledShapeDrawable selectedShape;
    public int insetTop;
    public int insetBottom;
    public int insetLeft;
    public int insetRight;
    /**
     * Held as an int but written into each shape's state as a float corner size.
     */
    public int cornerSize;
    public RippleDrawable rippleDrawable;
    /**
     * When set, the surface shape's state takes the theme's colorSurface; otherwise it gets 0.
     */
    public boolean useSurfaceColor;
    /**
     * While false, updateInsets rebuilds the whole background; once true it only moves the
     * padding.
     */
    public boolean ready;
    public boolean checked;
    public boolean checkable;
    public boolean enabled;

    public ButtonBackground(MaterialButton materialButton, ShapeModel shapeAppearanceModel) {
        this.useSurfaceColor = false;
        this.ready = false;
        this.checked = false;
        this.enabled = true;
        this.button = materialButton;
        this.shapeAppearance = shapeAppearanceModel;
    }

    /**
     * Returns null when no ripple is built or it has a single layer, otherwise layer 2 if present,
     * else layer 1. With the content and mask that updateBackground passes to RippleDrawable,
     * layer 1 is that mask.
     */
    public final ShapeHolder getStrokeDrawable() {
        RippleDrawable rippleDrawable = this.rippleDrawable;
        if (rippleDrawable == null || rippleDrawable.getNumberOfLayers() <= 1) {
            return null;
        }
        if (this.rippleDrawable.getNumberOfLayers() > 2) {
            return (ShapeHolder) this.rippleDrawable.getDrawable(2);
        }
        return (ShapeHolder) this.rippleDrawable.getDrawable(1);
    }

    // Layer 1 of the inset layer is the main shape, layer 0 the surface shape.
    public final StyledShapeDrawable getShapeDrawable(boolean useSurface) {
        // The casts assume the tree from updateBackground, where ripple layer 0 is the
        // InsetDrawable wrapping the LayerDrawable.
        RippleDrawable rippleDrawable = this.rippleDrawable;
        if (rippleDrawable == null || rippleDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        return (StyledShapeDrawable)
                ((LayerDrawable)
                                ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable())
                        .getDrawable(!useSurface ? 1 : 0);
    }

    /**
     * The field is set first so a later rebuild keeps the shape; each drawable that already exists
     * then gets it, and null ones are skipped.
     */
    public final void setShapeAppearance(ShapeModel shapeAppearanceModel) {
        this.shapeAppearance = shapeAppearanceModel;
        if (getShapeDrawable(false) != null) {
            getShapeDrawable(false).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getShapeDrawable(true) != null) {
            getShapeDrawable(true).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getStrokeDrawable() != null) {
            getStrokeDrawable().setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    /**
     * Example: paddingTop 10, old insetTop 4, new top 6 gives top padding 10 + 6 - 4 = 12, so
     * padding changes by exactly the change in inset.
     */
    public final void updateInsets(int top, int bottom) {
        WeakHashMap weakHashMap = ViewHelper.registry;
        MaterialButton materialButton = this.button;
        int paddingStart = materialButton.getPaddingStart();
        int paddingTop = materialButton.getPaddingTop();
        int paddingEnd = materialButton.getPaddingEnd();
        int paddingBottom = materialButton.getPaddingBottom();
        int oldInsetTop = this.insetTop;
        int oldInsetBottom = this.insetBottom;
        this.insetBottom = bottom;
        this.insetTop = top;
        // The rebuild reads the new insets, so it must come after the fields are set.
        if (!this.ready) {
            updateBackground();
        }
        materialButton.setPaddingRelative(
                paddingStart, paddingTop + top - oldInsetTop, paddingEnd, (paddingBottom + bottom) - oldInsetBottom);
    }

    public final void updateBackground() {
        // Main shape: takes the tint, the tint mode only when one is set, the corner size and the
        // stroke color.
        StyledShapeDrawable shapeDrawable = new StyledShapeDrawable(this.shapeAppearance);
        MaterialButton materialButton = this.button;
        shapeDrawable.initWithContext(materialButton.getContext());
        shapeDrawable.setTintList(this.tint);
        PorterDuff.Mode mode = this.tintMode;
        if (mode != null) {
            shapeDrawable.setTintMode(mode);
        }
        float f = this.cornerSize;
        ColorStateList colorStateList = this.strokeColor;
        shapeDrawable.state.cornerSize = f;
        shapeDrawable.invalidateSelf();
        DrawableState drawableState = shapeDrawable.state;
        // onStateChange runs only when the stroke color reference differs, so an unchanged list
        // triggers no state refresh.
        if (drawableState.strokeColor != colorStateList) {
            drawableState.strokeColor = colorStateList;
            shapeDrawable.onStateChange(shapeDrawable.getState());
        }
        StyledShapeDrawable shapeDrawable2 = new StyledShapeDrawable(this.shapeAppearance);
        shapeDrawable2.setTint(0);
        float f2 = this.cornerSize;
        int surfaceColor =
                this.useSurfaceColor
                        ? AvatarHelper.resolveColor(materialButton, R.attr.colorSurface)
                        : 0;
        shapeDrawable2.state.cornerSize = f2;
        shapeDrawable2.invalidateSelf();
        ColorStateList valueOf = ColorStateList.valueOf(surfaceColor);
        DrawableState drawableState2 = shapeDrawable2.state;
        if (drawableState2.strokeColor != valueOf) {
            drawableState2.strokeColor = valueOf;
            shapeDrawable2.onStateChange(shapeDrawable2.getState());
        }
        StyledShapeDrawable maskShape = new StyledShapeDrawable(this.shapeAppearance);
        this.selectedShape = maskShape;
        maskShape.setTint(-1);
        ColorStateList rippleColors = RippleColors.sanitize(this.rippleColor);
        // Order matters: getShapeDrawable reads index 0 as the surface shape and index 1 as the
        // main shape.
        Drawable[] drawableArr = {shapeDrawable2, shapeDrawable};
        LayerDrawable layerDrawable = new LayerDrawable(drawableArr);
        // The InsetDrawable draws both shapes inset from the button bounds by the four inset
        // fields.
        InsetDrawable surfaceState =
                new InsetDrawable(
                        layerDrawable, this.insetLeft, this.insetTop, this.insetRight,
                        this.insetBottom);
        StyledShapeDrawable maskDrawable = this.selectedShape;
        this.rippleDrawable = new RippleDrawable(rippleColors, surfaceState, maskDrawable);
        materialButton.setInternalBackground(this.rippleDrawable);
        // getShapeDrawable reads the field assigned two lines up, so this must follow it; the new
        // main shape gets the ripple alpha and the button's current drawable state.
        StyledShapeDrawable shapeDrawable3 = getShapeDrawable(false);
        if (shapeDrawable3 != null) {
            shapeDrawable3.applyRippleAlpha(this.rippleAlpha);
            shapeDrawable3.setState(materialButton.getDrawableState());
        }
    }

    /**
     * Re-applies corner size, stroke color and surface color without rebuilding. It does nothing
     * before updateBackground, and the surface shape is touched only when the main shape exists.
     */
    public final void updateColors() {
        StyledShapeDrawable shapeDrawable = getShapeDrawable(false);
        StyledShapeDrawable shapeDrawable2 = getShapeDrawable(true);
        if (shapeDrawable != null) {
            float f = this.cornerSize;
            ColorStateList colorStateList = this.strokeColor;
            shapeDrawable.state.cornerSize = f;
            shapeDrawable.invalidateSelf();
            DrawableState drawableState = shapeDrawable.state;
            if (drawableState.strokeColor != colorStateList) {
                drawableState.strokeColor = colorStateList;
                shapeDrawable.onStateChange(shapeDrawable.getState());
            }
            if (shapeDrawable2 != null) {
                float f2 = this.cornerSize;
                int surfaceColor =
                        this.useSurfaceColor
                                ? AvatarHelper.resolveColor(this.button, R.attr.colorSurface)
                                : 0;
                shapeDrawable2.state.cornerSize = f2;
                shapeDrawable2.invalidateSelf();
                ColorStateList valueOf = ColorStateList.valueOf(surfaceColor);
                DrawableState drawableState2 = shapeDrawable2.state;
                if (drawableState2.strokeColor != valueOf) {
                    drawableState2.strokeColor = valueOf;
                    shapeDrawable2.onStateChange(shapeDrawable2.getState());
                }
            }
        }
    }
}
