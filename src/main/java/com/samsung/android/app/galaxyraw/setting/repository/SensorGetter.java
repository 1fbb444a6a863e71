/*
 * Answers one sensor-related int default for a fixed slot: the constructor records the slot and
 * get() switches on it to call the matching no-argument static getter on AbstractCameraSettings.
 * No value is cached, so each call goes back to AbstractCameraSettings.
 */
package com.samsung.android.app.galaxyraw.setting.repository;

public final class SensorGetter implements ValueGetter {
  /**
   * Slot chosen once at construction; only 0 to 28 are matched, any other int falls to the default
   * case.
   */
  public final int index;

  public SensorGetter(int index) { this.index = index; }

  /**
   * Picks the getter by switch without bounds checking; index 1 returns getSensorDefault1(), while
   * index 55 or -1 return getSensorDefault29().
   */
  @Override
  public final int get() {
    switch (index) {
      case 0:
        return AbstractCameraSettings.getSensorDefault0();
      case 1:
        return AbstractCameraSettings.getSensorDefault1();
      case 2:
        return AbstractCameraSettings.getSensorDefault2();
      case 3:
        return AbstractCameraSettings.getSensorDefault3();
      case 4:
        return AbstractCameraSettings.getSensorDefault4();
      case 5:
        return AbstractCameraSettings.getSensorDefault5();
      case 6:
        return AbstractCameraSettings.getSensorDefault6();
      case 7:
        return AbstractCameraSettings.getSensorDefault7();
      case 8:
        return AbstractCameraSettings.getSensorDefault8();
      case 9:
        return AbstractCameraSettings.getSensorDefault9();
      case 10:
        return AbstractCameraSettings.getSensorDefault10();
      case 11:
        return AbstractCameraSettings.getSensorDefault11();
      case 12:
        return AbstractCameraSettings.getSensorDefault12();
      case 13:
        return AbstractCameraSettings.getSensorDefault13();
      case 14:
        return AbstractCameraSettings.getSensorDefault14();
      case 15:
        return AbstractCameraSettings.getSensorDefault15();
      case 16:
        return AbstractCameraSettings.getSensorDefault16();
      case 17:
        return AbstractCameraSettings.getSensorDefault17();
      case 18:
        return AbstractCameraSettings.getSensorDefault18();
      case 19:
        return AbstractCameraSettings.getSensorDefault19();
      case 20:
        return AbstractCameraSettings.getSensorDefault20();
      case 21:
        return AbstractCameraSettings.getSensorDefault21();
      case 22:
        return AbstractCameraSettings.getSensorDefault22();
      case 23:
        return AbstractCameraSettings.getSensorDefault23();
      case 24:
        return AbstractCameraSettings.getSensorDefault24();
      case 25:
        return AbstractCameraSettings.getSensorDefault25();
      case 26:
        return AbstractCameraSettings.getSensorDefault26();
      case 27:
        return AbstractCameraSettings.getSensorDefault27();
      case 28:
        return AbstractCameraSettings.getSensorDefault28();
      // Reached by slot 29 and by every index outside 0 to 28, so mistakes in the slot number go
      // unnoticed and produce this value.
      default:
        return AbstractCameraSettings.getSensorDefault29();
    }
  }
}
