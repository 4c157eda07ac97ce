package anywheresoftware.b4a.samples.httputils2;

/** Stand-in for the Basic4Android HttpUtils2 service module: the app's modules only name its type. */
public class httputils2service {
}
