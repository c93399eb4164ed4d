/*
 * Traces one cut corner as a single straight segment whose length scales with both the corner size
 * and the interpolation factor.
 */
package com.google.android.material.shape;

import androidx.annotation.NonNull;

import kotlin.ResultKt;

/**
 * Cut corner treatment model. Defines how corners are drawn by defining a cut path.
 *
 */
public final class CutCornerTreatment extends ResultKt {

  @Override
  public final void getCornerPath(
      @NonNull ShapePath shapePath,
      float shapeAppearanceModelInterpolation,
      float size) {
    shapePath.reset(size * shapeAppearanceModelInterpolation, 180.0F, 90.0F);
    // Sine of 90° is 1 and sine of 0° is 0, so the segment ends at (size × interpolation, 0); size
    // 8 and interpolation 0.5 give (4, 0).
    double sin = Math.sin(Math.toRadians(90));
    double sizeValue = size;
    double interpolation = shapeAppearanceModelInterpolation;
    shapePath.lineTo(
        (float) (sin * sizeValue * interpolation),
        (float) (Math.sin(Math.toRadians(0.0F)) * sizeValue * interpolation));
  }
}
