package com

import androidx.fragment.app.Fragment
import gaw.niwaog.oin.R

class OfflineFragment : Fragment(R.layout.offline)
