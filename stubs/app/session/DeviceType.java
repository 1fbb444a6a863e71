// Stand-in for the share SDK (a value of its session model).
package app.session;

public enum DeviceType { LAPTOP, TABLET, PHONE }
