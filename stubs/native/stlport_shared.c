/*
 * Stands in for libstlport_shared.so, the C++ runtime that LogStep loads before Mars xlog and that
 * no registry serves. The app declares no native method of it, so the stand-in library is empty:
 * it only lets System.loadLibrary("stlport_shared") succeed on the JVM. The build compiles it with
 * the machine's C compiler into target/native, which the tests and the start put on
 * java.library.path.
 */
