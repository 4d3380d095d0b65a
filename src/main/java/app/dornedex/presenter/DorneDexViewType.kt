package app.dornedex.presenter

import d.g.c.a.y

/**
 * Key under which provideOverridingModule binds this fragment as DorneDexView.
 */
class DorneDexViewType : y<DorneDexView>()
