/*
 * Hands out a flash-related int default for one fixed slot: construction fixes the slot, and get()
 * selects the matching no-argument static getter on AbstractCameraSettings through a switch. No
 * result is kept, so repeated calls re-query AbstractCameraSettings each time.
 */
package com.samsung.android.app.galaxyraw.setting.repository;

public final class FlashGetter implements ValueGetter {
  /**
   * Stored once; 0 to 28 select a dedicated getter and all other values share the default branch.
   */
  public final int index;

  public FlashGetter(int index) { this.index = index; }

  /**
   * No bounds check is made; index 0 returns getFlashDefault0(), and index 42 or -1 fall through
   * to getFlashDefault29().
   */
  @Override
  public final int get() {
    switch (index) {
      case 0:
        return AbstractCameraSettings.getFlashDefault0();
      case 1:
        return AbstractCameraSettings.getFlashDefault1();
      case 2:
        return AbstractCameraSettings.getFlashDefault2();
      case 3:
        return AbstractCameraSettings.getFlashDefault3();
      case 4:
        return AbstractCameraSettings.getFlashDefault4();
      case 5:
        return AbstractCameraSettings.getFlashDefault5();
      case 6:
        return AbstractCameraSettings.getFlashDefault6();
      case 7:
        return AbstractCameraSettings.getFlashDefault7();
      case 8:
        return AbstractCameraSettings.getFlashDefault8();
      case 9:
        return AbstractCameraSettings.getFlashDefault9();
      case 10:
        return AbstractCameraSettings.getFlashDefault10();
      case 11:
        return AbstractCameraSettings.getFlashDefault11();
      case 12:
        return AbstractCameraSettings.getFlashDefault12();
      case 13:
        return AbstractCameraSettings.getFlashDefault13();
      case 14:
        return AbstractCameraSettings.getFlashDefault14();
      case 15:
        return AbstractCameraSettings.getFlashDefault15();
      case 16:
        return AbstractCameraSettings.getFlashDefault16();
      case 17:
        return AbstractCameraSettings.getFlashDefault17();
      case 18:
        return AbstractCameraSettings.getFlashDefault18();
      case 19:
        return AbstractCameraSettings.getFlashDefault19();
      case 20:
        return AbstractCameraSettings.getFlashDefault20();
      case 21:
        return AbstractCameraSettings.getFlashDefault21();
      case 22:
        return AbstractCameraSettings.getFlashDefault22();
      case 23:
        return AbstractCameraSettings.getFlashDefault23();
      case 24:
        return AbstractCameraSettings.getFlashDefault24();
      case 25:
        return AbstractCameraSettings.getFlashDefault25();
      case 26:
        return AbstractCameraSettings.getFlashDefault26();
      case 27:
        return AbstractCameraSettings.getFlashDefault27();
      case 28:
        return AbstractCameraSettings.getFlashDefault28();
      // Handles 29 and every unexpected index alike, so a mistaken slot is silently served this
      // value.
      default:
        return AbstractCameraSettings.getFlashDefault29();
    }
  }
}
