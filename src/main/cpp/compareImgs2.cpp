// compareImgs2: marks differences between a photographed or scanned print (srcImg1, BGR) and its
// original (srcImg2, BGR): aligns the original onto the print (ORB, ratio test, RANSAC homography,
// refined by phase correlation of tiles), evens out brightness, contrast, lighting and sharpness,
// then thresholds, opens and merges the difference and draws red rectangles on srcImg1, ignoring
// the band outside the warped original. srcImg1 is finally converted in place to RGBA.
#include <jni.h>
#include <cstdlib>
#include <vector>
#include <opencv2/calib3d.hpp>
#include <opencv2/features2d.hpp>
#include <opencv2/imgproc.hpp>
#include "markChanges.h"

namespace {
const int ORB_FEATURES = 3000;         // keypoints detected per picture
const float RATIO_TEST = 0.75f;        // best match must beat the second best by this ratio
const int MIN_GOOD_MATCHES = 15;       // fewer good matches (or RANSAC inliers): no alignment
const double RANSAC_REPROJ = 3.0;      // RANSAC inlier distance (px) of the feature alignment
const int REFINE_PASSES = 2;           // phase-correlation passes refining the alignment
const int TILE = 128;                  // size (px) of the tiles whose shift is measured
const double MIN_TILE_RESPONSE = 0.1;  // tiles with a weaker phase-correlation peak are skipped
const double REFINE_REPROJ = 1.0;      // RANSAC inlier distance (px) when refining
const int EDGE_MARGIN = 8;             // px ignored inside the edge of the warped original
const double FIT_TRIM = 70;            // level difference beyond which pixels leave the match
const int LIGHT_CELL = 32;             // cell (px) of the grid evening out uneven lighting
const double BLUR_SIGMA = 0.8;         // Gaussian blur against noise and print texture
const double SHARPNESS_STEP = 0.4;     // extra blur sigma per step evening out sharpness
const int SHARPNESS_STEPS = 6;         // most steps tried on either picture
const double DIFF_THRESHOLD = 30;      // mean channel difference (0..255) counting as a change
const int MIN_CHANGED_PIXELS = 30;     // regions with fewer changed pixels are ignored

// Homography taking the original onto the print (both grey), or an empty Mat if none is reliable.
cv::Mat findAlignment(const cv::Mat& print, const cv::Mat& original) {
    cv::Ptr<cv::ORB> orb = cv::ORB::create(ORB_FEATURES);
    std::vector<cv::KeyPoint> kp1, kp2;
    cv::Mat desc1, desc2, inliers, h, window, printF, warpedF;
    orb->detectAndCompute(print, cv::noArray(), kp1, desc1);
    orb->detectAndCompute(original, cv::noArray(), kp2, desc2);
    std::vector<std::vector<cv::DMatch> > knn;
    if (desc1.rows >= 2 && desc2.rows >= 2)
        cv::BFMatcher(cv::NORM_HAMMING).knnMatch(desc2, desc1, knn, 2);
    std::vector<cv::Point2f> from, to;
    for (size_t i = 0; i < knn.size(); ++i)
        if (knn[i].size() == 2 && knn[i][0].distance < RATIO_TEST * knn[i][1].distance) {
            from.push_back(kp2[knn[i][0].queryIdx].pt);
            to.push_back(kp1[knn[i][0].trainIdx].pt);
        }
    if (static_cast<int>(from.size()) < MIN_GOOD_MATCHES) return cv::Mat();
    h = cv::findHomography(from, to, cv::RANSAC, RANSAC_REPROJ, inliers);
    if (h.empty() || cv::countNonZero(inliers) < MIN_GOOD_MATCHES) return cv::Mat();
    cv::createHanningWindow(window, cv::Size(TILE, TILE), CV_32F);
    print.convertTo(printF, CV_32F);
    for (int pass = 0; pass < REFINE_PASSES; ++pass) {
        cv::warpPerspective(original, warpedF, h, print.size());
        warpedF.convertTo(warpedF, CV_32F);
        std::vector<cv::Point2f> centres, moved;  // a correcting homography fits the tile shifts
        for (int y = 0; y + TILE <= print.rows; y += TILE / 2)
            for (int x = 0; x + TILE <= print.cols; x += TILE / 2) {
                cv::Rect tile(x, y, TILE, TILE);
                double response;  // tile means are taken off, else flat tiles peak at no shift
                cv::Point2d shift = cv::phaseCorrelate(warpedF(tile) - cv::mean(warpedF(tile)),
                                                       printF(tile) - cv::mean(printF(tile)),
                                                       window, &response);
                if (response < MIN_TILE_RESPONSE) continue;
                centres.push_back(cv::Point2f(x + TILE / 2.f, y + TILE / 2.f));
                moved.push_back(centres.back() + cv::Point2f(shift));
            }
        if (centres.size() < 4) break;
        cv::Mat step = cv::findHomography(centres, moved, cv::RANSAC, REFINE_REPROJ);
        if (step.empty()) break;
        h = step * h;
    }
    return h;
}
}  // namespace

extern "C" JNIEXPORT void JNICALL
Java_com_example_changyuan_imgcomparefinal_MainActivity_compareImgs2(
        JNIEnv*, jobject, jlong srcImg1, jlong srcImg2) {
    cv::Mat& out = *reinterpret_cast<cv::Mat*>(srcImg1);
    cv::Mat print = out, original = *reinterpret_cast<cv::Mat*>(srcImg2), grey1, grey2, p, o;
    if (print.empty() || print.type() != CV_8UC3 || original.type() != CV_8UC3) return;
    if (original.size() != print.size()) cv::resize(original, original, print.size());
    cv::cvtColor(print, grey1, cv::COLOR_BGR2GRAY);
    cv::cvtColor(original, grey2, cv::COLOR_BGR2GRAY);
    // Align (in float copies: srcImg2 is left as it is); valid marks where the warped original
    // has content, less a margin.
    cv::Mat valid(print.size(), CV_8U, cv::Scalar(255)), h = findAlignment(grey1, grey2);
    print.convertTo(p, CV_32F);
    original.convertTo(o, CV_32F);
    if (!h.empty()) {
        cv::warpPerspective(o.clone(), o, h, print.size(), cv::INTER_LINEAR, cv::BORDER_REPLICATE);
        cv::warpPerspective(cv::Mat(original.size(), CV_8U, cv::Scalar(255)), valid, h,
                            print.size(), cv::INTER_NEAREST, cv::BORDER_CONSTANT, 0);
        cv::erode(valid, valid, cv::Mat(), cv::Point(-1, -1), EDGE_MARGIN);
    }

    // Per channel, match the original's mean and spread to the print's, again without the pixels
    // (changed spots, clipped highlights) left far off. Then even out lighting: scale it by the
    // print/original ratio of cell means, median-filtered (5 x 5 cells) against changed spots.
    cv::Mat fit = valid.clone(), cellsP, cellsO, light, trial, bestTrial;
    for (int pass = 0; pass < 2; ++pass) {
        cv::Scalar meanP, devP, meanO, devO, gain;
        cv::meanStdDev(p, meanP, devP, fit);
        cv::meanStdDev(o, meanO, devO, fit);
        for (int c = 0; c < 3; ++c) gain[c] = devO[c] > 1 ? devP[c] / devO[c] : 1;
        cv::multiply(o - meanO, gain, o);
        o += meanP;
        cv::inRange(cv::abs(p - o), cv::Scalar::all(0), cv::Scalar::all(FIT_TRIM), fit);
        fit &= valid;
    }
    p.copyTo(o, ~valid);  // the band outside is not compared
    cv::resize(p, cellsP, cv::Size(), 1.0 / LIGHT_CELL, 1.0 / LIGHT_CELL, cv::INTER_AREA);
    cv::resize(o, cellsO, cellsP.size(), 0, 0, cv::INTER_AREA);
    cv::medianBlur(cv::Mat((cellsP + 1) / (cellsO + 1)), light, 5);
    cv::resize(light, light, p.size(), 0, 0, cv::INTER_LINEAR);
    o = cv::min(o.mul(light), 255);  // the print cannot be brighter than white either
    // Blur both against noise, the sharper one (step > 0: the print) more until most alike.
    cv::GaussianBlur(p, p, cv::Size(), BLUR_SIGMA);
    cv::GaussianBlur(o, o, cv::Size(), BLUR_SIGMA);
    double best = cv::norm(p, o, cv::NORM_L1, valid), bestStep = 0;
    for (int step = -SHARPNESS_STEPS; step <= SHARPNESS_STEPS; ++step) {
        if (step == 0) continue;
        cv::GaussianBlur(step > 0 ? p : o, trial, cv::Size(), std::abs(step) * SHARPNESS_STEP);
        double diff = cv::norm(step > 0 ? trial : p, step > 0 ? o : trial, cv::NORM_L1, valid);
        if (diff < best) { best = diff; bestStep = step; trial.copyTo(bestTrial); }
    }
    if (bestStep != 0) (bestStep > 0 ? p : o) = bestTrial;

    // Difference, threshold, open; merge neighbours and box each region with enough changes.
    cv::absdiff(p, o, p);
    cv::Mat mean;  // mean difference over the channels
    cv::transform(p, mean, cv::Matx13f(1.f / 3, 1.f / 3, 1.f / 3));
    cv::Mat changed = (mean > DIFF_THRESHOLD) & valid;
    markChanges(changed, print, MIN_CHANGED_PIXELS);
    cv::cvtColor(print, out, cv::COLOR_BGR2RGBA);
}
