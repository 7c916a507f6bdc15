// Stand-in for rxdownload2's DownloadStatus (zlc.season.rxdownload2.entity): one progress report of a download (the
// project reads none of its figures).
package zlc.season.rxdownload2.entity;

/**
 * No size figures, unlike the library's, which carries total and downloaded sizes.
 */
public class DownloadStatus {
}
