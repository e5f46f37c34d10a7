/*
 * Stands in for libmarsxlog.so, the native appender of Mars xlog that LogStep loads and that no
 * registry serves. The xlog stand-in (stubs/com/tencent/mars/xlog) writes the logs in Java and
 * declares no native method, so the stand-in library is empty: it only lets
 * System.loadLibrary("marsxlog") succeed on the JVM. The build compiles it with the machine's C
 * compiler into target/native, which the tests and the start put on java.library.path.
 */
