/*
 * Gives one mode-related int default per fixed slot: get() sends the slot stored at construction
 * through a switch to the matching no-argument static getter on AbstractCameraSettings. Because
 * only the slot is kept, every call queries AbstractCameraSettings afresh.
 */
package com.samsung.android.app.galaxyraw.setting.repository;

public final class ModeGetter implements ValueGetter {
  /**
   * Slot fixed by the constructor; 0 to 28 each pick a dedicated getter, all other values share
   * the last one.
   */
  public final int index;

  public ModeGetter(int index) { this.index = index; }

  /**
   * Switch dispatch with no range check; for example index 20 returns getModeDefault20(), and
   * index 29, 30 or -3 return getModeDefault29().
   */
  @Override
  public final int get() {
    switch (index) {
      case 0:
        return AbstractCameraSettings.getModeDefault0();
      case 1:
        return AbstractCameraSettings.getModeDefault1();
      case 2:
        return AbstractCameraSettings.getModeDefault2();
      case 3:
        return AbstractCameraSettings.getModeDefault3();
      case 4:
        return AbstractCameraSettings.getModeDefault4();
      case 5:
        return AbstractCameraSettings.getModeDefault5();
      case 6:
        return AbstractCameraSettings.getModeDefault6();
      case 7:
        return AbstractCameraSettings.getModeDefault7();
      case 8:
        return AbstractCameraSettings.getModeDefault8();
      case 9:
        return AbstractCameraSettings.getModeDefault9();
      case 10:
        return AbstractCameraSettings.getModeDefault10();
      case 11:
        return AbstractCameraSettings.getModeDefault11();
      case 12:
        return AbstractCameraSettings.getModeDefault12();
      case 13:
        return AbstractCameraSettings.getModeDefault13();
      case 14:
        return AbstractCameraSettings.getModeDefault14();
      case 15:
        return AbstractCameraSettings.getModeDefault15();
      case 16:
        return AbstractCameraSettings.getModeDefault16();
      case 17:
        return AbstractCameraSettings.getModeDefault17();
      case 18:
        return AbstractCameraSettings.getModeDefault18();
      case 19:
        return AbstractCameraSettings.getModeDefault19();
      case 20:
        return AbstractCameraSettings.getModeDefault20();
      case 21:
        return AbstractCameraSettings.getModeDefault21();
      case 22:
        return AbstractCameraSettings.getModeDefault22();
      case 23:
        return AbstractCameraSettings.getModeDefault23();
      case 24:
        return AbstractCameraSettings.getModeDefault24();
      case 25:
        return AbstractCameraSettings.getModeDefault25();
      case 26:
        return AbstractCameraSettings.getModeDefault26();
      case 27:
        return AbstractCameraSettings.getModeDefault27();
      case 28:
        return AbstractCameraSettings.getModeDefault28();
      // Collects slot 29 together with every out-of-range index, so a bad slot silently reads this
      // default.
      default:
        return AbstractCameraSettings.getModeDefault29();
    }
  }
}
