/*
 * Returns a lens-related int default for one fixed slot: the slot is set at construction and get()
 * turns it, via a switch, into a call to the matching no-argument static getter on
 * AbstractCameraSettings. The result is not stored, so each call reads AbstractCameraSettings
 * again.
 */
package com.samsung.android.app.galaxyraw.setting.repository;

public final class LensGetter implements ValueGetter {
  /**
   * Immutable slot; 0 to 28 are matched explicitly and every other value goes to the default
   * branch.
   */
  public final int index;

  public LensGetter(int index) { this.index = index; }

  /**
   * Selects by switch with no bounds check; index 5 gives getLensDefault5(), and index 100 or -1
   * give getLensDefault29().
   */
  @Override
  public final int get() {
    switch (index) {
      case 0:
        return AbstractCameraSettings.getLensDefault0();
      case 1:
        return AbstractCameraSettings.getLensDefault1();
      case 2:
        return AbstractCameraSettings.getLensDefault2();
      case 3:
        return AbstractCameraSettings.getLensDefault3();
      case 4:
        return AbstractCameraSettings.getLensDefault4();
      case 5:
        return AbstractCameraSettings.getLensDefault5();
      case 6:
        return AbstractCameraSettings.getLensDefault6();
      case 7:
        return AbstractCameraSettings.getLensDefault7();
      case 8:
        return AbstractCameraSettings.getLensDefault8();
      case 9:
        return AbstractCameraSettings.getLensDefault9();
      case 10:
        return AbstractCameraSettings.getLensDefault10();
      case 11:
        return AbstractCameraSettings.getLensDefault11();
      case 12:
        return AbstractCameraSettings.getLensDefault12();
      case 13:
        return AbstractCameraSettings.getLensDefault13();
      case 14:
        return AbstractCameraSettings.getLensDefault14();
      case 15:
        return AbstractCameraSettings.getLensDefault15();
      case 16:
        return AbstractCameraSettings.getLensDefault16();
      case 17:
        return AbstractCameraSettings.getLensDefault17();
      case 18:
        return AbstractCameraSettings.getLensDefault18();
      case 19:
        return AbstractCameraSettings.getLensDefault19();
      case 20:
        return AbstractCameraSettings.getLensDefault20();
      case 21:
        return AbstractCameraSettings.getLensDefault21();
      case 22:
        return AbstractCameraSettings.getLensDefault22();
      case 23:
        return AbstractCameraSettings.getLensDefault23();
      case 24:
        return AbstractCameraSettings.getLensDefault24();
      case 25:
        return AbstractCameraSettings.getLensDefault25();
      case 26:
        return AbstractCameraSettings.getLensDefault26();
      case 27:
        return AbstractCameraSettings.getLensDefault27();
      case 28:
        return AbstractCameraSettings.getLensDefault28();
      // Used for 29 and for any out-of-range index, so an invalid slot yields this value with no
      // error.
      default:
        return AbstractCameraSettings.getLensDefault29();
    }
  }
}
