package com.ixlebex.elephant

/**
 * Combines every native callback interface so that one object can receive all render context
 * events.
 */
interface RenderContextDelegate : ObjectSelectionDelegate,
    MeasureDelegate,
    ToolStateDelegate,
    PushPinDelegate,
    UserPromptDelegate,
    UnifiedViewpointDelegate,
    StateDelegate,
    ModelBrowserDelegate
