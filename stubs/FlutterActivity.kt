// Stand-in for the Flutter engine's activity: the Dart UI does not run here.
package io.flutter.embedding.android

/**
 * Empty body: unlike the real class, onCreate starts no Flutter engine.
 */
open class FlutterActivity : android.app.Activity()
