// compareElecImgs2: marks the differences between two electronic pictures that line up pixel for
// pixel. srcImg1 (the print picture) and srcImg2 (the original) are BGR CV_8UC3 Mats; the
// per-pixel colour difference is thresholded, neighbouring changed pixels are merged, and every
// region above a small size is outlined with a red rectangle drawn on srcImg1 in place.
// srcImg1 stays BGR; the Java caller converts it to RGBA afterwards.
#include <jni.h>

#include <algorithm>
#include <vector>

#include <opencv2/core.hpp>
#include <opencv2/imgproc.hpp>

namespace {

const double DIFF_THRESHOLD = 30;  // largest channel difference (0..255) that counts as a change
const int MERGE_SIZE = 9;          // dilation kernel (px) joining changed pixels into regions
const int MIN_CHANGED_PIXELS = 4;  // regions with fewer changed pixels are ignored
const int RECT_PADDING = 4;        // space (px) between a change and its rectangle
const int RECT_GAP = 16;           // rectangles closer than this are joined into one
const int RECT_THICKNESS = 2;
const cv::Scalar RED(0, 0, 255);   // BGR

// Returns a 3-channel BGR view or copy of img (1, 3 or 4 channels accepted).
cv::Mat toBgr(const cv::Mat& img) {
    cv::Mat bgr;
    if (img.channels() == 4) cv::cvtColor(img, bgr, cv::COLOR_BGRA2BGR);
    else if (img.channels() == 1) cv::cvtColor(img, bgr, cv::COLOR_GRAY2BGR);
    else bgr = img;
    return bgr;
}

// Joins rectangles that overlap or lie within RECT_GAP of each other until none do.
void mergeRects(std::vector<cv::Rect>& rects) {
    for (bool merged = true; merged;) {
        merged = false;
        for (size_t i = 0; i < rects.size() && !merged; ++i) {
            for (size_t j = i + 1; j < rects.size(); ++j) {
                cv::Rect grown(rects[i].x - RECT_GAP, rects[i].y - RECT_GAP,
                               rects[i].width + 2 * RECT_GAP, rects[i].height + 2 * RECT_GAP);
                if ((grown & rects[j]).area() > 0) {
                    rects[i] |= rects[j];
                    rects.erase(rects.begin() + j);
                    merged = true;
                    break;
                }
            }
        }
    }
}

}  // namespace

extern "C" JNIEXPORT void JNICALL
Java_com_example_changyuan_imgcomparefinal_MainActivity_compareElecImgs2(JNIEnv*, jobject,
                                                                          jlong srcImg1,
                                                                          jlong srcImg2) {
    cv::Mat& print = *reinterpret_cast<cv::Mat*>(srcImg1);
    cv::Mat original = toBgr(*reinterpret_cast<cv::Mat*>(srcImg2));
    if (print.empty() || original.empty()) return;
    if (print.channels() != 3) print = toBgr(print).clone();
    if (original.size() != print.size()) cv::resize(original, original, print.size());

    // Largest difference over the three channels, so pure colour changes count too.
    cv::Mat diff, channels[3];
    cv::absdiff(print, original, diff);
    cv::split(diff, channels);
    cv::Mat changed = cv::max(cv::max(channels[0], channels[1]), channels[2]);
    cv::threshold(changed, changed, DIFF_THRESHOLD, 255, cv::THRESH_BINARY);

    cv::Mat regions;
    cv::dilate(changed, regions,
               cv::getStructuringElement(cv::MORPH_RECT, cv::Size(MERGE_SIZE, MERGE_SIZE)));
    // Box of the changed pixels in each merged region, padded, if the region has enough of them.
    cv::Mat labels;
    int count = cv::connectedComponents(regions, labels, 8, CV_32S);
    std::vector<cv::Rect> boxes(count);
    std::vector<int> sizes(count, 0);
    for (int y = 0; y < changed.rows; ++y)
        for (int x = 0; x < changed.cols; ++x)
            if (changed.at<uchar>(y, x)) {
                int label = labels.at<int>(y, x);
                boxes[label] |= cv::Rect(x, y, 1, 1);
                ++sizes[label];
            }
    const cv::Rect frame(0, 0, print.cols, print.rows);
    std::vector<cv::Rect> rects;
    for (int i = 1; i < count; ++i) {
        if (sizes[i] < MIN_CHANGED_PIXELS) continue;
        cv::Rect box = boxes[i] - cv::Point(RECT_PADDING, RECT_PADDING);
        rects.push_back((box + cv::Size(2 * RECT_PADDING, 2 * RECT_PADDING)) & frame);
    }
    mergeRects(rects);
    for (size_t i = 0; i < rects.size(); ++i)
        cv::rectangle(print, rects[i], RED, RECT_THICKNESS);
}
