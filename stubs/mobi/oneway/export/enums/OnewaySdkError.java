// Stand-in for OnewaySdkError of the OneWay ad SDK (mobi.oneway.export): no package registry
// serves it. Written from the app's calls: the one error the stand-in reports.
package mobi.oneway.export.enums;

public enum OnewaySdkError {
    NO_FILL
}
