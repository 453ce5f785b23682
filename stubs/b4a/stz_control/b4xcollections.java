// Replacement for the B4X module B4XCollections (b4a.stz_control.b4xcollections): the app only declares fields of this type.
package b4a.stz_control;

public class b4xcollections {
}
