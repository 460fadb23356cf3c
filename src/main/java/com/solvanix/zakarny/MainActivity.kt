/*
 * Hosts the Flutter app that the widget's tap launches.
 */
package com.solvanix.zakarny

import io.flutter.embedding.android.FlutterActivity

class MainActivity: FlutterActivity()
