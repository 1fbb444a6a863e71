/*
 * Returns one zoom-related int default for a fixed slot: the constructor stores the slot and get()
 * switches on it to call the matching no-argument static getter on AbstractCameraSettings. The
 * result is never kept, so each call reads AbstractCameraSettings again.
 */
package com.samsung.android.app.galaxyraw.setting.repository;

public final class ZoomGetter implements ValueGetter {
  /**
   * Slot fixed at construction; 0 to 28 are matched one by one, every other value goes to the
   * default branch.
   */
  public final int index;

  public ZoomGetter(int index) { this.index = index; }

  /**
   * Dispatch by switch with no bounds check; index 2 returns getZoomDefault2(), and index 33 or -1
   * return getZoomDefault29().
   */
  @Override
  public final int get() {
    switch (index) {
      case 0:
        return AbstractCameraSettings.getZoomDefault0();
      case 1:
        return AbstractCameraSettings.getZoomDefault1();
      case 2:
        return AbstractCameraSettings.getZoomDefault2();
      case 3:
        return AbstractCameraSettings.getZoomDefault3();
      case 4:
        return AbstractCameraSettings.getZoomDefault4();
      case 5:
        return AbstractCameraSettings.getZoomDefault5();
      case 6:
        return AbstractCameraSettings.getZoomDefault6();
      case 7:
        return AbstractCameraSettings.getZoomDefault7();
      case 8:
        return AbstractCameraSettings.getZoomDefault8();
      case 9:
        return AbstractCameraSettings.getZoomDefault9();
      case 10:
        return AbstractCameraSettings.getZoomDefault10();
      case 11:
        return AbstractCameraSettings.getZoomDefault11();
      case 12:
        return AbstractCameraSettings.getZoomDefault12();
      case 13:
        return AbstractCameraSettings.getZoomDefault13();
      case 14:
        return AbstractCameraSettings.getZoomDefault14();
      case 15:
        return AbstractCameraSettings.getZoomDefault15();
      case 16:
        return AbstractCameraSettings.getZoomDefault16();
      case 17:
        return AbstractCameraSettings.getZoomDefault17();
      case 18:
        return AbstractCameraSettings.getZoomDefault18();
      case 19:
        return AbstractCameraSettings.getZoomDefault19();
      case 20:
        return AbstractCameraSettings.getZoomDefault20();
      case 21:
        return AbstractCameraSettings.getZoomDefault21();
      case 22:
        return AbstractCameraSettings.getZoomDefault22();
      case 23:
        return AbstractCameraSettings.getZoomDefault23();
      case 24:
        return AbstractCameraSettings.getZoomDefault24();
      case 25:
        return AbstractCameraSettings.getZoomDefault25();
      case 26:
        return AbstractCameraSettings.getZoomDefault26();
      case 27:
        return AbstractCameraSettings.getZoomDefault27();
      case 28:
        return AbstractCameraSettings.getZoomDefault28();
      // Taken by slot 29 and by every out-of-range index, so an invalid slot silently reads this
      // default.
      default:
        return AbstractCameraSettings.getZoomDefault29();
    }
  }
}
