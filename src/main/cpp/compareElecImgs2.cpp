// compareElecImgs2: marks differences between two electronic pictures that line up pixel for
// pixel, srcImg1 (the print picture) and srcImg2 (the original), both BGR CV_8UC3. The largest
// channel difference is thresholded and opened (against compression specks), neighbouring changes
// are merged by dilation, and each region with enough changed pixels gets a red rectangle drawn
// on srcImg1 in place. srcImg1 stays BGR; the Java caller converts it to RGBA afterwards.
#include <jni.h>
#include <opencv2/imgproc.hpp>
#include "markChanges.h"

namespace {

const double DIFF_THRESHOLD = 30;   // channel difference (0..255) that counts as a change
const int MIN_CHANGED_PIXELS = 10;  // regions with fewer changed pixels are ignored

}  // namespace

extern "C" JNIEXPORT void JNICALL
Java_com_example_changyuan_imgcomparefinal_MainActivity_compareElecImgs2(
        JNIEnv*, jobject, jlong srcImg1, jlong srcImg2) {
    cv::Mat& print = *reinterpret_cast<cv::Mat*>(srcImg1);
    cv::Mat original = *reinterpret_cast<cv::Mat*>(srcImg2);
    if (print.empty() || print.type() != CV_8UC3 || original.type() != CV_8UC3) return;
    if (original.size() != print.size()) cv::resize(original, original, print.size());

    // Largest difference over the three channels, so that changes of colour alone count too.
    cv::Mat diff, channels[3];
    cv::absdiff(print, original, diff);
    cv::split(diff, channels);
    cv::Mat largest = cv::max(channels[0], channels[1]);
    largest = cv::max(largest, channels[2]);
    cv::Mat changed = largest > DIFF_THRESHOLD;
    markChanges(changed, print, MIN_CHANGED_PIXELS);
}
