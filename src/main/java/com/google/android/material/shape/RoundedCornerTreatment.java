/*
 * Traces a rounded corner as a 90° arc from 180° inside a square whose side is twice the scaled
 * corner size. It records both the drawing arc and a matching shadow operation, then sets the
 * path's end point where the arc finishes.
 */
package com.google.android.material.shape;

import androidx.annotation.NonNull;

import kotlin.ResultKt;

/**
 * Rounded corner treatment model. Defines how corners are drawn by defining an arc path.
 *
 */
public final class RoundedCornerTreatment extends ResultKt {

  @Override
  public final void getCornerPath(
      @NonNull ShapePath shapePath,
      float shapeAppearanceModelInterpolation,
      float size) {
    int startAngle = 180;
    shapePath.reset(size * shapeAppearanceModelInterpolation, startAngle, 90);
    float interpolatedSize = size * 2 * shapeAppearanceModelInterpolation;
    ShapePath$PathArcOperation arc =
        new ShapePath$PathArcOperation(0, 0, interpolatedSize, interpolatedSize);
    arc.startAngle = startAngle;
    arc.sweepAngle = 90;
    shapePath.operations.add(arc);
    ShapePath$ArcShadowOperation arcShadowOperation = new ShapePath$ArcShadowOperation(arc);
    float endShadowAngle = startAngle + 90;
    // The connecting shadow call runs with the start angle before the arc's shadow is appended, so
    // any connecting shadow comes first in shadowCompatOperations. The current shadow angle then
    // moves to 270°.
    shapePath.addConnectingShadowIfNecessary(startAngle);
    shapePath.shadowCompatOperations.add(arcShadowOperation);
    shapePath.currentShadowAngle = endShadowAngle;
    // The box starts at 0, so the center is half the side and the radius equals size ×
    // interpolation. With size 4 and interpolation 1, the side is 8, the center is (4, 4), and the
    // 270° end lands at (4, 0).
    float centerX = (0 + interpolatedSize) * 0.5f;
    float centerY = (0 + interpolatedSize) * 0.5f;
    float radius = (interpolatedSize - 0) / 2;
    shapePath.endX = centerX + ((float) Math.cos(Math.toRadians(endShadowAngle))) * radius;
    shapePath.endY = centerY + ((float) Math.sin(Math.toRadians(endShadowAngle))) * radius;
  }
}
