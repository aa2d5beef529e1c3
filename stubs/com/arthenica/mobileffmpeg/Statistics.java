// Stands for mobile-ffmpeg's Statistics (no member is read by the app).
package com.arthenica.mobileffmpeg;

public class Statistics {
}
