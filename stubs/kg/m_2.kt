// Stand-in for an unidentified outside class under its shrunk name kg.m_2, which app/di/AppModules
// registers as a Koin single built from one injected value. No code of the app asks for it back,
// so it only holds that value.
package kg

class m_2(val value: Any)
