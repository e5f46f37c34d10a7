/*
 * Stands in for libhuya.so, the native library that ZApp loads at start and that no registry
 * serves. The app declares no native method of it, so the stand-in library is empty: it only lets
 * System.loadLibrary("huya") succeed on the JVM. The build compiles it with the machine's C
 * compiler into target/native, which the tests and the start put on java.library.path.
 */
