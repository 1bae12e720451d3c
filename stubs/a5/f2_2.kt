// AndroidX Paging 3's PagingData under its shrunk name (maps/SHRUNK-NAMES.md: a5.f2_2).
package a5

typealias f2_2<T> = androidx.paging.PagingData<T>
