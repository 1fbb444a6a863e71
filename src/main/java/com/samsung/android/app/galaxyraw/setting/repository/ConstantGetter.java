/*
 * Supplies one int default picked by a slot number fixed at construction: get() routes the slot
 * through a switch to the matching no-argument static getter on AbstractCameraSettings and returns
 * its result. Nothing is cached here, so each call asks AbstractCameraSettings again and returns
 * whatever that getter gives at that moment.
 */
package com.samsung.android.app.galaxyraw.setting.repository;

public final class ConstantGetter implements ValueGetter {
  /**
   * Slot number set once by the constructor; 0 to 28 each pick their own getter, and every other
   * value (29, negatives, anything above 29) lands in the default branch.
   */
  public final int index;

  public ConstantGetter(int index) { this.index = index; }

  /**
   * Dispatches on index without a bounds check; for example index 3 returns getConstantDefault3(),
   * while index 30 or -1 both return getConstantDefault29() instead of failing.
   */
  @Override
  public final int get() {
    switch (index) {
      case 0:
        return AbstractCameraSettings.getConstantDefault0();
      case 1:
        return AbstractCameraSettings.getConstantDefault1();
      case 2:
        return AbstractCameraSettings.getConstantDefault2();
      case 3:
        return AbstractCameraSettings.getConstantDefault3();
      case 4:
        return AbstractCameraSettings.getConstantDefault4();
      case 5:
        return AbstractCameraSettings.getConstantDefault5();
      case 6:
        return AbstractCameraSettings.getConstantDefault6();
      case 7:
        return AbstractCameraSettings.getConstantDefault7();
      case 8:
        return AbstractCameraSettings.getConstantDefault8();
      case 9:
        return AbstractCameraSettings.getConstantDefault9();
      case 10:
        return AbstractCameraSettings.getConstantDefault10();
      case 11:
        return AbstractCameraSettings.getConstantDefault11();
      case 12:
        return AbstractCameraSettings.getConstantDefault12();
      case 13:
        return AbstractCameraSettings.getConstantDefault13();
      case 14:
        return AbstractCameraSettings.getConstantDefault14();
      case 15:
        return AbstractCameraSettings.getConstantDefault15();
      case 16:
        return AbstractCameraSettings.getConstantDefault16();
      case 17:
        return AbstractCameraSettings.getConstantDefault17();
      case 18:
        return AbstractCameraSettings.getConstantDefault18();
      case 19:
        return AbstractCameraSettings.getConstantDefault19();
      case 20:
        return AbstractCameraSettings.getConstantDefault20();
      case 21:
        return AbstractCameraSettings.getConstantDefault21();
      case 22:
        return AbstractCameraSettings.getConstantDefault22();
      case 23:
        return AbstractCameraSettings.getConstantDefault23();
      case 24:
        return AbstractCameraSettings.getConstantDefault24();
      case 25:
        return AbstractCameraSettings.getConstantDefault25();
      case 26:
        return AbstractCameraSettings.getConstantDefault26();
      case 27:
        return AbstractCameraSettings.getConstantDefault27();
      case 28:
        return AbstractCameraSettings.getConstantDefault28();
      // Covers 29 and every out-of-range index, so a wrong slot number quietly yields this last
      // default rather than an exception.
      default:
        return AbstractCameraSettings.getConstantDefault29();
    }
  }
}
