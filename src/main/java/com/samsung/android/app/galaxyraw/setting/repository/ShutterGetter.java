/*
 * Yields one shutter-related int default for a fixed slot: get() maps the slot stored at
 * construction through a switch to the matching no-argument static getter on
 * AbstractCameraSettings. Only the slot is held, so the value is looked up again on each call.
 */
package com.samsung.android.app.galaxyraw.setting.repository;

public final class ShutterGetter implements ValueGetter {
  /**
   * Slot set by the constructor and never changed; 0 to 28 have their own branch, all other values
   * share the default.
   */
  public final int index;

  public ShutterGetter(int index) { this.index = index; }

  /**
   * Uses a switch with no range check; index 14 returns getShutterDefault14(), and index 64 or -1
   * return getShutterDefault29().
   */
  @Override
  public final int get() {
    switch (index) {
      case 0:
        return AbstractCameraSettings.getShutterDefault0();
      case 1:
        return AbstractCameraSettings.getShutterDefault1();
      case 2:
        return AbstractCameraSettings.getShutterDefault2();
      case 3:
        return AbstractCameraSettings.getShutterDefault3();
      case 4:
        return AbstractCameraSettings.getShutterDefault4();
      case 5:
        return AbstractCameraSettings.getShutterDefault5();
      case 6:
        return AbstractCameraSettings.getShutterDefault6();
      case 7:
        return AbstractCameraSettings.getShutterDefault7();
      case 8:
        return AbstractCameraSettings.getShutterDefault8();
      case 9:
        return AbstractCameraSettings.getShutterDefault9();
      case 10:
        return AbstractCameraSettings.getShutterDefault10();
      case 11:
        return AbstractCameraSettings.getShutterDefault11();
      case 12:
        return AbstractCameraSettings.getShutterDefault12();
      case 13:
        return AbstractCameraSettings.getShutterDefault13();
      case 14:
        return AbstractCameraSettings.getShutterDefault14();
      case 15:
        return AbstractCameraSettings.getShutterDefault15();
      case 16:
        return AbstractCameraSettings.getShutterDefault16();
      case 17:
        return AbstractCameraSettings.getShutterDefault17();
      case 18:
        return AbstractCameraSettings.getShutterDefault18();
      case 19:
        return AbstractCameraSettings.getShutterDefault19();
      case 20:
        return AbstractCameraSettings.getShutterDefault20();
      case 21:
        return AbstractCameraSettings.getShutterDefault21();
      case 22:
        return AbstractCameraSettings.getShutterDefault22();
      case 23:
        return AbstractCameraSettings.getShutterDefault23();
      case 24:
        return AbstractCameraSettings.getShutterDefault24();
      case 25:
        return AbstractCameraSettings.getShutterDefault25();
      case 26:
        return AbstractCameraSettings.getShutterDefault26();
      case 27:
        return AbstractCameraSettings.getShutterDefault27();
      case 28:
        return AbstractCameraSettings.getShutterDefault28();
      // Serves 29 and every index outside 0 to 28 alike, so a wrong slot silently yields this
      // default.
      default:
        return AbstractCameraSettings.getShutterDefault29();
    }
  }
}
