// compareImgs2: marks the differences between a photographed or scanned print (srcImg1) and its
// original (srcImg2), both BGR CV_8UC3. The original is aligned onto the print (ORB features,
// ratio test, RANSAC homography), brightness and contrast are matched per channel, and a
// difference that tolerates small residual misalignment is thresholded, cleaned and merged into
// regions. Regions above a minimum size get a red rectangle on srcImg1, which is finally
// converted in place to RGBA; the band outside the warped original is ignored.
#include <jni.h>

#include <vector>

#include <opencv2/calib3d.hpp>
#include <opencv2/core.hpp>
#include <opencv2/features2d.hpp>
#include <opencv2/imgproc.hpp>

namespace {

const int ORB_FEATURES = 3000;       // keypoints detected per picture
const float RATIO_TEST = 0.75f;      // best match must beat the second best by this ratio
const int MIN_GOOD_MATCHES = 15;     // fewer good matches (or RANSAC inliers): no alignment
const double RANSAC_REPROJ = 3.0;    // RANSAC inlier distance (px) of the first alignment
const float REFINE_RADII[] = {12, 3};  // search radius (px) of each refining pass
const double REFINE_REPROJ = 1.0;    // RANSAC inlier distance (px) when refining
const float MAX_DESCRIPTOR_DISTANCE = 64;  // Hamming distance above which matches are dropped
const int EDGE_MARGIN = 8;           // px dropped inside the edge of the warped original
const int BLUR_SIZE = 5;             // Gaussian blur against noise and print texture
const int TOLERANCE_SIZE = 3;        // window (px) a pixel may move without counting as changed
const double DIFF_THRESHOLD = 40;    // largest channel difference (0..255) that counts as a change
const int OPEN_SIZE = 3;             // morphological open removing isolated noise pixels
const int MERGE_SIZE = 15;           // dilation kernel (px) joining changes into regions
const int MIN_CHANGED_PIXELS = 40;   // regions with fewer changed pixels are ignored
const int RECT_PADDING = 4;          // space (px) between a change and its rectangle
const int RECT_GAP = 16;             // rectangles closer than this are joined into one
const int RECT_THICKNESS = 2;
const cv::Scalar RED(0, 0, 255);     // BGR

// Matches ORB keypoints of the original (from) to those of the print (to). Without a search
// radius the ratio test picks the matches; with one, only pairs closer than radius px may match.
void matchKeypoints(const cv::Mat& print, const cv::Mat& original, const cv::Ptr<cv::ORB>& orb,
                    float radius, std::vector<cv::Point2f>& from, std::vector<cv::Point2f>& to) {
    std::vector<cv::KeyPoint> kp1, kp2;
    cv::Mat desc1, desc2;
    orb->detectAndCompute(print, cv::noArray(), kp1, desc1);
    orb->detectAndCompute(original, cv::noArray(), kp2, desc2);
    from.clear();
    to.clear();
    if (desc1.rows < 2 || desc2.rows < 2) return;
    cv::BFMatcher matcher(cv::NORM_HAMMING);
    std::vector<std::vector<cv::DMatch> > knn;
    if (radius > 0) {
        cv::Mat allowed(desc2.rows, desc1.rows, CV_8U);
        for (int i = 0; i < desc2.rows; ++i)
            for (int j = 0; j < desc1.rows; ++j)
                allowed.at<uchar>(i, j) = cv::norm(kp2[i].pt - kp1[j].pt) < radius;
        matcher.knnMatch(desc2, desc1, knn, 1, allowed, true);
    } else {
        matcher.knnMatch(desc2, desc1, knn, 2);
    }
    for (size_t i = 0; i < knn.size(); ++i) {
        if (knn[i].empty() || knn[i][0].distance > MAX_DESCRIPTOR_DISTANCE) continue;
        if (radius <= 0 && (knn[i].size() < 2 ||
                            knn[i][0].distance >= RATIO_TEST * knn[i][1].distance)) continue;
        from.push_back(kp2[knn[i][0].queryIdx].pt);
        to.push_back(kp1[knn[i][0].trainIdx].pt);
    }
}

// Homography taking the original onto the print (both grey), or an empty Mat without a reliable
// one. A multi-scale pass finds it; single-scale passes on the warped original refine it.
cv::Mat findAlignment(const cv::Mat& print, const cv::Mat& original) {
    std::vector<cv::Point2f> from, to;
    matchKeypoints(print, original, cv::ORB::create(ORB_FEATURES), 0, from, to);
    if (static_cast<int>(from.size()) < MIN_GOOD_MATCHES) return cv::Mat();
    cv::Mat inliers, warped;
    cv::Mat h = cv::findHomography(from, to, cv::RANSAC, RANSAC_REPROJ, inliers);
    if (h.empty() || cv::countNonZero(inliers) < MIN_GOOD_MATCHES) return cv::Mat();
    for (size_t pass = 0; pass < sizeof(REFINE_RADII) / sizeof(REFINE_RADII[0]); ++pass) {
        cv::warpPerspective(original, warped, h, print.size());
        matchKeypoints(print, warped, cv::ORB::create(ORB_FEATURES, 1.2f, 1), REFINE_RADII[pass],
                       from, to);
        if (static_cast<int>(from.size()) < MIN_GOOD_MATCHES) break;
        cv::Mat step = cv::findHomography(from, to, cv::RANSAC, REFINE_REPROJ);
        if (step.empty()) break;
        h = step * h;
    }
    return h;
}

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
Java_com_example_changyuan_imgcomparefinal_MainActivity_compareImgs2(JNIEnv*, jobject,
                                                                      jlong srcImg1,
                                                                      jlong srcImg2) {
    cv::Mat& out = *reinterpret_cast<cv::Mat*>(srcImg1);
    cv::Mat print = out, original = *reinterpret_cast<cv::Mat*>(srcImg2);
    if (print.type() != CV_8UC3 || original.type() != CV_8UC3 || print.empty()) return;
    if (original.size() != print.size()) cv::resize(original, original, print.size());

    // Align the original onto the print; the mask marks where the warped original is valid.
    cv::Mat warped, valid(print.size(), CV_8U, cv::Scalar(255));
    cv::Mat grey1, grey2;
    cv::cvtColor(print, grey1, cv::COLOR_BGR2GRAY);
    cv::cvtColor(original, grey2, cv::COLOR_BGR2GRAY);
    cv::Mat h = findAlignment(grey1, grey2);
    if (h.empty()) {
        warped = original;
    } else {
        cv::warpPerspective(original, warped, h, print.size(), cv::INTER_LINEAR,
                            cv::BORDER_REPLICATE);
        cv::warpPerspective(cv::Mat(original.size(), CV_8U, cv::Scalar(255)), valid, h,
                            print.size(), cv::INTER_NEAREST, cv::BORDER_CONSTANT, 0);
        cv::erode(valid, valid, cv::getStructuringElement(
                cv::MORPH_RECT, cv::Size(2 * EDGE_MARGIN + 1, 2 * EDGE_MARGIN + 1)));
        warped = warped.clone();
        print.copyTo(warped, ~valid);  // nothing to compare outside the valid area
    }

    // Per channel: blur, match the original's mean and contrast to the print's, then take the
    // amount by which each picture leaves the other's local min..max range (both directions).
    cv::Mat a, b, channelsA[3], channelsB[3], changed;
    const cv::Size blur(BLUR_SIZE, BLUR_SIZE);
    const cv::Mat window = cv::getStructuringElement(cv::MORPH_RECT,
                                                     cv::Size(TOLERANCE_SIZE, TOLERANCE_SIZE));
    cv::GaussianBlur(print, a, blur, 0);
    cv::GaussianBlur(warped, b, blur, 0);
    cv::split(a, channelsA);
    cv::split(b, channelsB);
    for (int c = 0; c < 3; ++c) {
        cv::Scalar meanA, devA, meanB, devB;
        cv::meanStdDev(channelsA[c], meanA, devA, valid);
        cv::meanStdDev(channelsB[c], meanB, devB, valid);
        double gain = devB[0] > 1 ? devA[0] / devB[0] : 1;
        channelsB[c].convertTo(channelsB[c], CV_8U, gain, meanA[0] - gain * meanB[0]);
        cv::Mat loA, hiA, loB, hiB, diff;
        cv::erode(channelsA[c], loA, window);
        cv::dilate(channelsA[c], hiA, window);
        cv::erode(channelsB[c], loB, window);
        cv::dilate(channelsB[c], hiB, window);
        diff = cv::max(cv::Mat(channelsA[c] - hiB), cv::Mat(loB - channelsA[c]));  // saturating
        diff = cv::max(diff, cv::Mat(channelsB[c] - hiA));
        diff = cv::max(diff, cv::Mat(loA - channelsB[c]));
        changed = c == 0 ? diff : cv::Mat(cv::max(changed, diff));
    }
    cv::threshold(changed, changed, DIFF_THRESHOLD, 255, cv::THRESH_BINARY);
    changed &= valid;
    cv::morphologyEx(changed, changed, cv::MORPH_OPEN, cv::getStructuringElement(
            cv::MORPH_ELLIPSE, cv::Size(OPEN_SIZE, OPEN_SIZE)));

    // Merge neighbouring changes; box the changed pixels of each region that has enough of them.
    cv::Mat regions, labels;
    cv::dilate(changed, regions,
               cv::getStructuringElement(cv::MORPH_ELLIPSE, cv::Size(MERGE_SIZE, MERGE_SIZE)));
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
    cv::cvtColor(print, out, cv::COLOR_BGR2RGBA);
}
