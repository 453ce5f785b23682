// Replacement for the B4X module DateUtils (b4a.example.dateutils): the app only declares fields of this type.
package b4a.example;

public class dateutils {
}
