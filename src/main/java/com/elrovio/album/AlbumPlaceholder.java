/*
 * Empty package-private class that has no members.
 */
package com.elrovio.album;

class AlbumPlaceholder {

}
