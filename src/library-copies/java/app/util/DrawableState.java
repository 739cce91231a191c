/*
 * Holds the shared settings behind a drawable: fill, stroke and ripple color lists, tint mode,
 * padding, shape model and appearance, corner size, alpha, scale, translation, rotation, elevation
 * and paint style. newDrawable wraps this state object in a StateDrawable. The copy constructor
 * shares every reference field with its source except padding, which gets its own Rect.
 */
package app.util;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import n5.ShapeAppearance;

public class DrawableState extends Drawable.ConstantState {
    public ColorStateList fillColor = null;
    public ColorStateList strokeColor = null;
    public ColorStateList rippleColor = null;
    public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    public Rect padding = null;
    public ShapeModel shapeModel;
    public ShapeAppearance shapeAppearance;
    /**
     * Has no initializer, so the first constructor leaves it at 0f and only the copy constructor
     * sets it, from its source.
     */
    public float cornerSize;
    /**
     * Both constructors start this at 255, which is fully opaque on Android's 0–255 alpha scale.
     */
    public int alpha;
    public float scaleX = 1f;
    public float scaleY = 1f;
    public float translationX = 0f;
    public float translationY = 0f;
    public int rotation = 0;
    public int elevation = 0;
    public Paint.Style paintStyle = Paint.Style.FILL_AND_STROKE;

    public DrawableState(ShapeModel shapeModel) {
        alpha = 255;
        this.shapeModel = shapeModel;
        shapeAppearance = null;
    }

    @Override
    public final int getChangingConfigurations() {
        return 0;
    }

    @Override
    public Drawable newDrawable() {
        // Every call wraps this same state object, so all drawables made here share it and see
        // each other's changes to its fields.
        StateDrawable drawable = new StateDrawable(this);
        drawable.mutated = true;
        return drawable;
    }

    /**
     * The defaults set first are all overwritten below, except padding, which stays null when the
     * source has none.
     */
    public DrawableState(DrawableState drawableState) {
        this.fillColor = null;
        this.strokeColor = null;
        this.rippleColor = null;
        this.tintMode = PorterDuff.Mode.SRC_IN;
        this.padding = null;
        this.alpha = 255;
        this.scaleX = 1f;
        this.scaleY = 1f;
        this.translationX = 0f;
        this.translationY = 0f;
        this.rotation = 0;
        this.elevation = 0;
        this.paintStyle = Paint.Style.FILL_AND_STROKE;

        // Color lists, shape model and shape appearance are copied by reference, so both states
        // point to the same objects.
        this.shapeModel = drawableState.shapeModel;
        this.shapeAppearance = drawableState.shapeAppearance;
        this.cornerSize = drawableState.cornerSize;
        this.fillColor = drawableState.fillColor;
        this.strokeColor = drawableState.strokeColor;
        this.tintMode = drawableState.tintMode;
        this.rippleColor = drawableState.rippleColor;
        this.alpha = drawableState.alpha;
        this.scaleX = drawableState.scaleX;
        this.elevation = drawableState.elevation;
        this.scaleY = drawableState.scaleY;
        this.translationX = drawableState.translationX;
        this.translationY = drawableState.translationY;
        this.rotation = drawableState.rotation;
        this.paintStyle = drawableState.paintStyle;
        // Padding gets a fresh Rect, so changing one state's padding in place leaves the other's
        // unchanged.
        if (drawableState.padding != null) {
            this.padding = new Rect(drawableState.padding);
        }
    }
}
