// Stands for Cicerone's com.github.terrakok.cicerone.androidx.Creator<FragmentFactory, Fragment>
// under its shrunk name th.c_2: d(argument) is create(argument).
package th

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.Creator

interface c_2 : Creator<FragmentFactory, Fragment> {
    fun d(argument: Any?): Any

    override fun create(argument: FragmentFactory): Fragment = d(argument) as Fragment
}
