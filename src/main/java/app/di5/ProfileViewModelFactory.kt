/*
 * Builds a ProfileViewModel from an IntercomLauncher and a RemoteDataSource, both fetched from the
 * scope by class and cast; params is ignored.
 */
package app.di5

import mv.a
import app.fragment.factory.IntercomLauncher
import app.remote.RemoteDataSource
import finddomain.ProfileViewModel
import jv.a_2
import mv.d_2

val ProfileViewModelFactory: (d_2, a_2) -> Any =
    {
            vmScope: d_2, params: a_2 ->
        ProfileViewModel(vmScope.a(null, IntercomLauncher::class, null) as IntercomLauncher, vmScope.a(null, RemoteDataSource::class, null) as RemoteDataSource)
    }
