// The last step of both compare routines: opens the mask of changed pixels (against specks),
// merges neighbouring changes by dilation, and draws a red rectangle on print (BGR) around each
// region with at least minChangedPixels changed pixels.
#ifndef CHANGYUAN_MARK_CHANGES_H
#define CHANGYUAN_MARK_CHANGES_H

#include <opencv2/imgproc.hpp>

namespace {

const int OPEN_SIZE = 2;            // morphological open (square) removing isolated specks
const int MERGE_SIZE = 25;          // dilation (square, px) joining nearby changes into regions
const int RECT_THICKNESS = 2;
const cv::Scalar RED(0, 0, 255);    // BGR

void markChanges(cv::Mat& changed, cv::Mat& print, int minChangedPixels) {
    cv::Mat regions, labels;
    cv::morphologyEx(changed, changed, cv::MORPH_OPEN, cv::Mat::ones(OPEN_SIZE, OPEN_SIZE, CV_8U));
    cv::dilate(changed, regions, cv::Mat::ones(MERGE_SIZE, MERGE_SIZE, CV_8U));
    for (int i = 1, count = cv::connectedComponents(regions, labels); i < count; ++i) {
        cv::Mat region = labels == i;  // the rectangle keeps MERGE_SIZE / 2 px off the changes
        if (cv::countNonZero(changed & region) >= minChangedPixels)
            cv::rectangle(print, cv::boundingRect(region), RED, RECT_THICKNESS);
    }
}

}  // namespace

#endif
