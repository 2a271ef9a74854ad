/*
 * The three link kinds a selected printer can use: BT, BLE and USB.
 */
package app.printer2;

public enum ConnectionType {
   BT,
   BLE,
   USB;
}
