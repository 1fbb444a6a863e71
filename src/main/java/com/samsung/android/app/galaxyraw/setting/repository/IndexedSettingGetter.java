/*
 * Produces one int default for a fixed slot by mapping that slot, in get(), to the matching
 * no-argument static getter on AbstractCameraSettings. Only the slot is held; the value itself is
 * looked up again on every call, so it follows whatever that static getter returns at call time.
 */
package com.samsung.android.app.galaxyraw.setting.repository;

public final class IndexedSettingGetter implements ValueGetter {
  /**
   * Slot number given to the constructor; values 0 to 28 each reach their own getter, any other
   * value reaches the default.
   */
  public final int index;

  public IndexedSettingGetter(int index) { this.index = index; }

  /**
   * A switch without range checks chooses the getter; for example index 7 returns
   * getIndexedDefault7(), while index 31 or -2 return getIndexedDefault29().
   */
  @Override
  public final int get() {
    switch (index) {
      case 0:
        return AbstractCameraSettings.getIndexedDefault0();
      case 1:
        return AbstractCameraSettings.getIndexedDefault1();
      case 2:
        return AbstractCameraSettings.getIndexedDefault2();
      case 3:
        return AbstractCameraSettings.getIndexedDefault3();
      case 4:
        return AbstractCameraSettings.getIndexedDefault4();
      case 5:
        return AbstractCameraSettings.getIndexedDefault5();
      case 6:
        return AbstractCameraSettings.getIndexedDefault6();
      case 7:
        return AbstractCameraSettings.getIndexedDefault7();
      case 8:
        return AbstractCameraSettings.getIndexedDefault8();
      case 9:
        return AbstractCameraSettings.getIndexedDefault9();
      case 10:
        return AbstractCameraSettings.getIndexedDefault10();
      case 11:
        return AbstractCameraSettings.getIndexedDefault11();
      case 12:
        return AbstractCameraSettings.getIndexedDefault12();
      case 13:
        return AbstractCameraSettings.getIndexedDefault13();
      case 14:
        return AbstractCameraSettings.getIndexedDefault14();
      case 15:
        return AbstractCameraSettings.getIndexedDefault15();
      case 16:
        return AbstractCameraSettings.getIndexedDefault16();
      case 17:
        return AbstractCameraSettings.getIndexedDefault17();
      case 18:
        return AbstractCameraSettings.getIndexedDefault18();
      case 19:
        return AbstractCameraSettings.getIndexedDefault19();
      case 20:
        return AbstractCameraSettings.getIndexedDefault20();
      case 21:
        return AbstractCameraSettings.getIndexedDefault21();
      case 22:
        return AbstractCameraSettings.getIndexedDefault22();
      case 23:
        return AbstractCameraSettings.getIndexedDefault23();
      case 24:
        return AbstractCameraSettings.getIndexedDefault24();
      case 25:
        return AbstractCameraSettings.getIndexedDefault25();
      case 26:
        return AbstractCameraSettings.getIndexedDefault26();
      case 27:
        return AbstractCameraSettings.getIndexedDefault27();
      case 28:
        return AbstractCameraSettings.getIndexedDefault28();
      // Serves slot 29 and also every index outside 0 to 28, so a wrong slot silently gives this
      // default instead of throwing.
      default:
        return AbstractCameraSettings.getIndexedDefault29();
    }
  }
}
