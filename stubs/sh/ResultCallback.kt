// Stands for Cicerone's com.github.terrakok.cicerone.ResultListener (onResult(data)), the listener
// a router's setResultListener takes.
package sh

typealias ResultCallback = com.github.terrakok.cicerone.ResultListener
