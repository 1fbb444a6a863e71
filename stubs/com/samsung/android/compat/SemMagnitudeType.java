// Stand-in for the vendor framework's VibrationEffect.SemMagnitudeType, the vibration strength class
// that the vendor's Vibrator.semSetVibrationMute takes.
package com.samsung.android.compat;

public enum SemMagnitudeType {
    TYPE_NOTIFICATION
}
